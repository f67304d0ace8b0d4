/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.torrovan.anydoor.adapter;

class ResponseGridAdapter$1 {
}
