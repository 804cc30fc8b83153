package com.garsadex.pocket.model.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class OldModelConversionTest {

    @Test
    public void customerControlConvertsNameAndSwitch() {
        com.garsadex.pocket.customer.pojo.CustomerCommon.CustomerControl control =
                new CustomerCommon.CustomerControl(CustomerCommon.CommonNameType.NM_CONTACT_MOBILE, 1).toNew();
        assertEquals(com.garsadex.pocket.customer.pojo.CustomerCommon.CommonName.NM_CONTACT_MOBILE, control.commonControlName);
        assertEquals(com.garsadex.pocket.customer.pojo.CustomerCommon.CommonSwitch.SWITCH_ON, control.commonControlSwitch);

        // An index other than 0 or 1 leaves the switch unset, and the copy keeps null.
        assertNull(new CustomerCommon.CustomerControl(CustomerCommon.CommonNameType.NM_CUSTMOMER, 5).toNew().commonControlSwitch);
    }

    @Test
    public void noticeReceiversConvertToTheNotifyModel() {
        Notification.NoticeGroupReceiver group = new Notification.NoticeGroupReceiver();
        group.setGid(11);
        group.setgName("销售一部");
        group.setGroupType(GroupType.DEPARTMENT);
        com.garsadex.pocket.notify.pojo.Notification.NoticeGroupReceiver newGroup = group.toNew();
        assertEquals(11, newGroup.getGid());
        assertEquals("销售一部", newGroup.getgName());
        assertEquals(com.garsadex.pocket.notify.pojo.GroupType.DEPARTMENT, newGroup.getGroupType());

        Notification.NoticeUserReceiver user = new Notification.NoticeUserReceiver();
        user.setUid(1025);
        user.setuName("李娜");
        assertEquals(1025, user.toNew().getUid());
        assertEquals("李娜", user.toNew().getuName());
    }
}
