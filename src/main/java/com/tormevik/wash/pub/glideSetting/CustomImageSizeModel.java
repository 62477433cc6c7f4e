/*
 * Contract for models that build an image URL for a requested width and height.
 */
package com.tormevik.wash.pub.glideSetting;

public interface CustomImageSizeModel {
  String requestCustomSizeUrl(int width, int height);
}
