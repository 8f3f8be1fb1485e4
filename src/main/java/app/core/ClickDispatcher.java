/*
 * Serves as one click listener for three kinds of target, chosen by the kind passed at
 * construction: 0 runs an ActionRunner, 1 handles a dialog controller's buttons, and any other
 * value collapses the Toolbar's expanded action item if it has one.
 */
package app.core;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ClickDispatcher implements android.view.View.OnClickListener {

  /**
   * kind and ref must agree, or the cast in onClick throws ClassCastException when the view is
   * clicked.
   */
  public ClickDispatcher(int kind, Object ref) {
    this.kind = kind;
    this.target = ref;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        {
          ActionRunner act = (ActionRunner) target;
          act.run();
          return;
        }
      case 1:
        {
          DialogController controller = (DialogController) target;
          // Buttons click listener.
          Message m = null;
          if ((v == controller.positiveButton) && (controller.positiveMessage != null)) {
            // Message.obtain copies the stored message, so the stored one can be sent again;
            // sendToTarget recycles only the copy.
            m = Message.obtain(controller.positiveMessage);
          } else if ((v == controller.negativeButton) && (controller.negativeMessage != null)) {
            m = Message.obtain(controller.negativeMessage);
          } else if ((v == controller.neutralButton) && (controller.neutralMessage != null)) {
            m = Message.obtain(controller.neutralMessage);
          }
          if (m != null) {
            m.sendToTarget();
          }
          // Sent after every click in this case, even for a view that matches no button or a
          // button with no message set.
          controller.handler.obtainMessage(1, controller.dialog)
              .sendToTarget();
          return;
        }
      default:
        {
          Toolbar toolbar = (Toolbar) target;
          ExpandedState expandedState = toolbar.f0;
          MenuItemImpl collapseItem = (expandedState == null) ? null : expandedState.currentExpandedItem;
          if (collapseItem != null) {
            collapseItem.collapseActionView();
          }
        }
    }
  }

  public final int kind;
  public final Object target;
}
