/*
 * Declares an empty public class with no fields or methods.
 */
package com.PeldaTro.passport.photomaker;

public class Sticker_ofline {
}
