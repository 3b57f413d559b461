/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prirotec.adapter;

class DownloadingAdapter$1 {

}
