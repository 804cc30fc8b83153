package com.garsadex.pocket.widget.forms;

/**
 * A form a screen binds to its frame; a form that is a View is shown in the frame's content.
 */
public interface Form {
}
