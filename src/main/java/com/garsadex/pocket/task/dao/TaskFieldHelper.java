package com.garsadex.pocket.task.dao;

import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.task.pojo.Task;
import com.google.gson.Gson;

import java.util.List;

/**
 * Turns the fields of a task that are stored as JSON into objects after a read, and back before
 * a write.
 */
public class TaskFieldHelper {

	private static final Gson GSON = new Gson();

	/**
	 * Reads the creator from its JSON; a null task is left alone.
	 */
	public static void fillFields(Task task) {
		if (task != null && task.creatorJson != null) {
			task.creator = GSON.fromJson(task.creatorJson, Contact.class);
		}
	}

	public static void fillFieldsList(List<Task> tasks) {
		if (tasks != null) {
			for (Task task : tasks) {
				fillFields(task);
			}
		}
	}

	/**
	 * Writes the creator as JSON.
	 */
	public static void prepareForSave(Task task) {
		task.creatorJson = task.creator == null ? null : GSON.toJson(task.creator);
	}
}
