package com.garsadex.pocket.config;

/**
 * What an uploaded file is for; the server keeps each kind apart.
 */
public enum UploadClassType {
	AddressBook, CallRecord
}
