// Plain stand-in of the ad SDK (no registry serves it): written from the app's callers; it never serves an ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
