/*
 * Per-type object-key prefixes from the server, each defaulting to empty.
 */
package com.torrovan.anydoor.oss;

/**
 * Bucket路径model
 */

class PathModel {
    public String userhead_path = "";

    public String suggestions_path = "";

    public String id_card_path = "";

}
