package com.pro.swasthik.utility;

import b.h.e.b_2;

/**
 * Empty subclass; all behaviour comes from the superclass.
 */
public class GenericFileProvider extends b_2 {
}
