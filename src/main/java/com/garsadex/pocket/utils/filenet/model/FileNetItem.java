package com.garsadex.pocket.utils.filenet.model;

/**
 * A file kept on the file server: its id there and its name.
 */
public class FileNetItem {

	public String fileId;
	public String fileName;
}
