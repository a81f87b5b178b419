/*
 * Public strings for an upload result: timestamp, type, newname and sonpath.
 */
package com.elvotec.kris.easyrent.entity;

public class UploadInfo {
    public String timestamp;
    public String type;
    public String newname;
    public String sonpath;
}
