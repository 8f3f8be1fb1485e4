/*
 * Holds mutable layout values: available space, current position, item direction, layout
 * direction, start line and end line. These six are printed by `toString` under m-prefixed labels.
 * The three boolean fields are not printed.
 */
package app.core;

public final class LayoutState {
    public boolean a;
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;

    public boolean h;

    public int startLine;
    public int endLine;
    public boolean i;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LayoutState{");
        sb.append("mAvailable=");
        sb.append(this.available);
        sb.append(", mCurrentPosition=");
        sb.append(this.currentPosition);
        sb.append(", mItemDirection=");
        sb.append(this.itemDirection);
        sb.append(", mLayoutDirection=");
        sb.append(this.layoutDirection);
        sb.append(", mStartLine=");
        sb.append(this.startLine);
        sb.append(", mEndLine=");
        return FormatHelpers.appendLast(sb, this.endLine, '}');
    }
}
