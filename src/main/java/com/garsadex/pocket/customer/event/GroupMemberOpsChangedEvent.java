package com.garsadex.pocket.customer.event;

/**
 * Posted on the EventBus when the permitted group-member operations were saved.
 */
public class GroupMemberOpsChangedEvent {
}
