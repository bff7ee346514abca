/*
 * Exercises ApiFactory end to end against the StandInServer, with setUp connecting first so that
 * every request goes through the debug proxy. Each test calls the API and reads the answer
 * synchronously through StandIn.await or awaitError, so server error envelopes are checked as
 * Throwable messages. Login state is shared through the account service: a saved user's token is
 * what lets favourite calls succeed, and logging out makes them fail again. One test skips the
 * server and drives the two signing interceptors directly on an OkHttpClient whose next
 * interceptor always times out.
 */
package com.bratanor.dudu.base.api;

import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.bean.HomeContent;
import com.bratanor.dudu.bean.ListContent;
import com.bratanor.dudu.bean.TaobaoCoupon;
import com.bratanor.list.entity.ResultList;
import com.rallevel.service.bean.User;
import com.rallevel.service.http.ApiEncryptInterceptor;
import com.spring.service.http.CouponInterptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.StandInServer;

import static com.bratanor.dudu.StandIn.await;
import static com.bratanor.dudu.StandIn.awaitError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * ApiFactory against the stand-in server: every request is signed by ApiEncryptInterceptor (the
 * server refuses unsigned ones) and carries the logged-in user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiFactoryTest {
    private StandInServer server;
    private final ApiFactory api = ApiFactory.instance();

    @Before
    public void setUp() {
        // Runs before every test, so the proxy and trust store are in place before the first
        // request.
        server = com.bratanor.dudu.StandIn.connect();
    }

    @Test
    public void tabPagesArePagedByStart() {
        assertEquals("https://api.example/api/", ApiFactory.getRetrofit().baseUrl().toString());
        assertEquals("今日推荐", await(api.getTablist()).getList()[0].getName());
        HomeContent first = await(api.getTabItem(2, 0, false));
        assertEquals("女装", first.getCategory().getCname());
        assertEquals(14, first.getCategories().length);
        assertEquals(10, first.getItems().getList().length);
        assertFalse(first.getItems().isEnd());
        // Tab 2 has 25 items in pages of 10, so offset 20 returns the last 5 (items 20 to 24) and
        // isEnd becomes true. Offset 0 above gave 10 items with isEnd false.
        ResultList<ListContent> last = await(api.getTabItem(2, 20, false)).getItems();
        assertEquals(25, last.getTotal());
        assertEquals(5, last.getList().length);
        assertTrue(last.isEnd());
    }

    @Test
    public void searchFindsTitlesWithTheKeyword() {
        // The search for the keyword has three matches, and every returned title must contain the
        // keyword.
        ResultList<ListContent> found = await(api.getSearchList("碎花", 0, 0, 1));
        assertEquals(3, found.getTotal());
        for (ListContent content : found.getList()) {
            assertTrue(content.getTitle().contains("碎花"));
        }
        // The same keyword gives a total of 4 here, so getMoreSearchList is checked as a result
        // set separate from getSearchList.
        assertEquals(4, await(api.getMoreSearchList("碎花", 0, 0)).getTotal());
        assertEquals("连衣裙", await(api.getCategoryCommodities(201, 0, 0)).getCategoryName());
    }

    @Test
    public void errorEnvelopeArrivesAsError() {
        // An id the server doesn't know produces an error envelope, and its message arrives
        // through onError rather than as a value.
        assertEquals("商品不存在", awaitError(api.getDetail(99999)).getMessage());
    }

    @Test
    public void loginWithTheSmsCodeThenFavoritesFollowTheToken() {
        String phone = "13800000001";
        // Requesting a code makes the server remember it per phone, readable through smsCode. A
        // wrong code fails with the server's message before the right code succeeds.
        await(api.getLoginIdentifyCode(phone));
        assertEquals("验证码错误", awaitError(api.login(phone, "000000x")).getMessage());
        User user = await(api.login(phone, server.smsCode(phone)));
        // Saving the user makes later requests carry its token; the favourite calls below depend
        // on it.
        MainApplication.instance().accountService().saveUser(user);

        await(api.collect(10003));
        ListContent[] favorites = await(api.getCollectItems(0)).getList();
        assertEquals(1, favorites.length);
        assertEquals(10003, favorites[0].getId());
        // The detail reflects the favourite just added for the same token.
        assertTrue(await(api.getDetail(10003)).getDetail().isFavorited());
        await(api.unCollect(10003));
        assertEquals(0, await(api.getCollectItems(0)).getList().length);

        // After logout no token is sent, so collecting fails with the server's login-required
        // message.
        MainApplication.instance().accountService().logout();
        assertEquals("请先登录", awaitError(api.collect(10003)).getMessage());
    }

    @Test
    public void couponsComeFromTheSignedGateway() {
        // Coupons use a different ResultList type with a total_results field. With 25 coupons in
        // pages of 10, page 0 holds 10 and page 2 holds the remaining 5 (20 to 24).
        com.bratanor.dudu.list.ResultList<TaobaoCoupon> page = await(api.getCoupon(0));
        assertEquals(25, page.getTotal_results());
        assertEquals(10, page.getResult().getTbk_coupon().length);
        assertTrue(page.getResult().getTbk_coupon()[0].getCoupon_info().contains("减"));
        assertEquals(5, await(api.getCoupon(2)).getResult().getTbk_coupon().length);
    }

    @Test
    public void aSignedCallThatFailsIsNotSentAgainUnsigned() throws Exception {
        // The second interceptor records every request it sees and then throws a timeout. A signer
        // that retried on failure would add a second request to sent, which the size check
        // catches.
        for (Interceptor signer : new Interceptor[]{new ApiEncryptInterceptor(), new CouponInterptor()}) {
            List<Request> sent = new ArrayList<>();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(signer).addInterceptor(chain -> {
                sent.add(chain.request());
                throw new SocketTimeoutException("timeout");
            }).build();
            try {
                // Nothing is sent over the network: the throwing interceptor ends the chain first.
                client.newCall(new Request.Builder().url("http://api.example/api/config").build()).execute();
                fail("the timeout was lost");
            } catch (SocketTimeoutException expected) {
                // There must be exactly one attempt, and it must carry the sign query parameter.
                assertEquals(1, sent.size());
                assertNotNull(sent.get(0).url().queryParameter("sign"));
            }
        }
    }

    @Test
    public void configIsSavedForTheConfigService() {
        // getConfig also stores the response, so the version is read back from the config service
        // rather than from the returned value.
        assertFalse(await(api.getConfig()).isDead());
        assertEquals(105, MainApplication.instance().configService().version().getVersion());
        assertEquals("新人专享", await(api.homeGuide()).getTitle());
    }
}
