// Stand-in for MaterialDialogs' DialogAction: which button of a dialog was pressed.
package c.a.a;

public enum b_2 {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
