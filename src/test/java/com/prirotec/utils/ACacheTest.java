package com.prirotec.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirotec.entity.Tab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    @Test
    public void aTabListPutInTheCacheIsReadBackByANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        // Parsed like TabFragment parses the navigation reply.
        List<Tab> tabs = new Gson().fromJson(
                "[{\"name\":\"News\",\"icon\":\"http://i/n.png\",\"target\":\"http://news.example/\"},"
                        + "{\"name\":\"Mail\",\"icon\":\"http://i/m.png\",\"target\":\"http://mail.example/\"}]",
                new TypeToken<List<Tab>>() {}.getType());
        assertNull(ACache.get(context).get("tabList"));
        ACache.get(context).put("tabList", (Serializable) tabs);

        @SuppressWarnings("unchecked")
        List<Tab> read = (List<Tab>) ACache.get(context).get("tabList");
        assertEquals(2, read.size());
        assertEquals("Mail", read.get(1).getName());
        assertEquals("http://i/m.png", read.get(1).getIcon());
        assertEquals("http://news.example/", read.get(0).getTarget());
    }
}
