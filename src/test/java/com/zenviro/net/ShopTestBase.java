package com.zenviro.net;

import org.junit.After;
import org.junit.Before;

/**
 * What every test of the app does around each test: clicks enabled first, late answers landed
 * last (ShopServerSupport).
 */
public abstract class ShopTestBase {
    @Before
    public void enableClicks() throws Exception {
        ShopServerSupport.enableClicks();
    }

    @After
    public void settleAnswers() throws Exception {
        ShopServerSupport.settle();
    }
}
