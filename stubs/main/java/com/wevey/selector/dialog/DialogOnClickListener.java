/* Stand-in for the dialog selector library: taps on the left and right buttons of a NormalAlertDialog. */
package com.wevey.selector.dialog;

import android.view.View;

public interface DialogOnClickListener {

    void clickLeftButton(View view);

    void clickRightButton(View view);
}
