/*
 * Part of the U8 SDK stand-in: the type of a pay result, which the game's listener names.
 */
package com.u8.sdk;

public class PayResult {
}
