/*
 * Four top-site kinds; @Keep stops code shrinking from renaming the constants.
 */
package com.zenvolin.xnxbrowser._browser2.topsite;

import androidx.annotation.Keep;

@Keep
public enum TopSiteType {
    SITE,
    APP,
    MARKET,
    WA
}
