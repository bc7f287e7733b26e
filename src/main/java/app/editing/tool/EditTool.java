package app.editing.tool;

/**
 * The photo editor's tools; NONE means no tool panel is open.
 */
public enum EditTool {
    FILTER, DUST, LIGHT, MASK, GRADIENT, ADJUST, TIME, NONE
}
