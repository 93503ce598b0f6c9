/*
 * A callback: an implementer gets one ObjectImageAvartar through getAvatar.
 */
package com.norvazo.sweetlolitaavatarnew2017.util;

import com.norvazo.sweetlolitaavatarnew2017.item.ObjectImageAvartar;

public interface GetImageAvatar {
    void getAvatar(ObjectImageAvartar objectImageAvatar);
}
