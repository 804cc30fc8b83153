package com.garsadex.pocket.legwork.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garsadex.pocket.legwork.pojo.LegWorkPermission;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * A look permission as the screens edit it: the member and the members and groups they may look
 * at.
 */
public class LegWorkPermissionVo implements Parcelable {

	public Contact contact;

	public ArrayList<Contact> lookContacts = new ArrayList<>();

	public ArrayList<Group> lookGroups = new ArrayList<>();

	public LegWorkPermission.PermissionType type;

	public LegWorkPermissionVo() {
	}

	protected LegWorkPermissionVo(Parcel in) {
		contact = in.readParcelable(Contact.class.getClassLoader());
		lookContacts = in.createTypedArrayList(Contact.CREATOR);
		lookGroups = in.createTypedArrayList(Group.CREATOR);
		String typeName = in.readString();
		type = typeName == null ? null : LegWorkPermission.PermissionType.valueOf(typeName);
	}

	/** The permissions by ids, as the server takes them; entries without a member are left out. */
	public static List<LegWorkPermission> toPermissions(List<LegWorkPermissionVo> vos) {
		List<LegWorkPermission> permissions = new ArrayList<>();
		if (vos == null) {
			return permissions;
		}
		for (LegWorkPermissionVo vo : vos) {
			if (vo == null || vo.contact == null) {
				continue;
			}
			LegWorkPermission permission = new LegWorkPermission();
			permission.userId = vo.contact.serverId;
			permission.type = vo.type;
			permission.lookPids = new ArrayList<>();
			for (Contact contact : vo.lookContacts) {
				permission.lookPids.add(contact.serverId);
			}
			permission.lookGids = new ArrayList<>();
			for (Group group : vo.lookGroups) {
				permission.lookGids.add(group.serverId);
			}
			permissions.add(permission);
		}
		return permissions;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(contact, flags);
		dest.writeTypedList(lookContacts);
		dest.writeTypedList(lookGroups);
		dest.writeString(type == null ? null : type.name());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LegWorkPermissionVo> CREATOR = new Creator<LegWorkPermissionVo>() {
		@Override
		public LegWorkPermissionVo createFromParcel(Parcel in) {
			return new LegWorkPermissionVo(in);
		}

		@Override
		public LegWorkPermissionVo[] newArray(int size) {
			return new LegWorkPermissionVo[size];
		}
	};
}
