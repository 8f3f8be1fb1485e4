/*
 * Describes a popup that shows a ListAdapter, with prompt text, background, size, horizontal and
 * vertical offsets, a selected position, and showing or dismissed state.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface PopupWindowHost {
    void setAdapter(ListAdapter adapter);

    void setPromptText(CharSequence hint);

    CharSequence getHintText();

    void setBackgroundDrawable(Drawable d);

    Drawable getBackground();

    void setWidthAndHeight(int width, int height);

    int getWidth();

    void setHorizontalOffset(int h);

    void setVerticalOffsetDirect(int v);

    void setVerticalOffset(int v);

    int getSelectedItemPosition();

    void dismiss();

    boolean isShowing();
}
