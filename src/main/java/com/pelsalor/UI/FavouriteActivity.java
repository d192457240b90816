/*
 * Holds one static flag that the page clients read and reset once history has been cleared.
 */
package com.pelsalor.UI;

import android.app.Activity;

public class FavouriteActivity extends Activity {

    public static boolean clearHistory;
}
