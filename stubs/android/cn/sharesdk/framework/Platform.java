// Stand-in for the ShareSDK sharing service: a platform; with no service here, share() completes at once.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;
    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        // Only ever reports success, echoing the parameters; real ShareSDK can also call onError
        // or onCancel.
        if (listener != null) listener.onComplete(this, ACTION_SHARE, params.toMap());
    }

    public static class ShareParams {
        private final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = new HashMap<String, Object>(params);
        }

        public HashMap<String, Object> toMap() {
            return params;
        }
    }
}
