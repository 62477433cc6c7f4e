package com.tormevik.wash.pub.tools;

/**
 * Type of the unused SMS-code fields of the register and pay-password screens.
 */
public class AutoGetCode {
}
