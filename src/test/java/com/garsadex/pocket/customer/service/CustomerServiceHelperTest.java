package com.garsadex.pocket.customer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.customer.vo.CustomerFilterType;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceHelperTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void lastFilterIsRestoredWithItsMemberAndGroupFromTheRoster() {
        Contact contact = new Contact();
        contact.serverId = 1025;
        Group group = new Group();
        group.serverId = 12;
        CustomerServiceHelper.saveFilterType(new CustomerFilterType(2, contact, group));

        CustomerFilterType loaded = CustomerServiceHelper.loadFilterType();
        assertEquals(2, loaded.getFilterType());
        assertEquals("李娜", loaded.getSelectedContact().name);
        assertEquals("销售二部", loaded.getSelectedGroup().name);
    }

    @Test
    public void nothingSavedGivesTypeZero() {
        CustomerFilterType loaded = CustomerServiceHelper.loadFilterType();
        assertEquals(0, loaded.getFilterType());
        assertNull(loaded.getSelectedContact());
    }

    @Test
    public void configuresAreMatchedToTheirModules() {
        server.state.put("config.1.1024.CUSTOMER_HIDE_PHONE_NUMBER", "{\"hidePhoneNumber\":true}");
        CustomerServiceHelper.CustomerConfigs configs = CustomerServiceHelper.getCustomerConfigs();
        assertEquals("{\"hidePhoneNumber\":true}", configs.hidePhoneConfig.content);
        assertNull(configs.aiLabelConfig);
    }
}
