// Stand-in for Kongzue DialogV3's com.kongzue.dialog.util.DialogSettings: the style the app picks.
// The stand-in dialogs are plain Android dialogs and have the one look.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE { STYLE_KONGZUE }

    public static STYLE style = STYLE.STYLE_KONGZUE;
}
