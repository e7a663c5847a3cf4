package app.billing;

/**
 * The screens of the main activity: the toddler's tiles, or the grown-up's options.
 */
public enum Screen {
    Toddler,
    Options,
}
