// Stand-in for the JPush SDK (cn.jpush.android), not the real SDK.
// Result callback of JPushInterface.setAliasAndTags; responseCode 0 means success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
