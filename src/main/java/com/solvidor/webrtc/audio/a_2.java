/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.solvidor.webrtc.audio;

public final class a_2 {}
