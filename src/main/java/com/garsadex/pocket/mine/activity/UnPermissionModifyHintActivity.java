package com.garsadex.pocket.mine.activity;

/**
 * Tells the user they may look at less than they asked for and how to ask for more (the extras of
 * UnModifyHintActivity).
 */
public class UnPermissionModifyHintActivity extends UnModifyHintActivity {
}
