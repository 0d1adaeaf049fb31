/*
 * Plain JUnit checks of three utilities: PhoneFormatCheckUtils.isPhoneLegal, MyUtil's user-name
 * and password rules, and delivery by event type on the RxBus singleton. The bus test subscribes
 * one observer per event type and posts one event. It then unsubscribes both observers and posts
 * again, expecting no further deliveries.
 */
package cn.teltevex.appsupport.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import cn.teltevex.appsupport.event.ExitLoginEvent;
import cn.teltevex.appsupport.event.RefreshDataEvent;
import rx.Subscription;
import rx.functions.Action1;

public class InputRulesAndRxBusTest {

    @Test
    public void phoneNumbersMustBeMainlandMobiles() {
        assertTrue(PhoneFormatCheckUtils.isPhoneLegal("13800000001"));
        assertTrue(PhoneFormatCheckUtils.isPhoneLegal("19912345678"));
        // The rejected inputs are: 2 as the second digit, ten digits, twelve digits, a trailing
        // letter, the empty string and null. Null must give false rather than throw.
        for (String bad : new String[]{"12800000001", "1380000000", "138000000012", "1380000000a", "", null}) {
            assertFalse(bad, PhoneFormatCheckUtils.isPhoneLegal(bad));
        }
    }

    @Test
    public void namesAndPasswordsFollowTheirRules() {
        // Chinese characters, a space, letters, an underscore and a digit are allowed together; a
        // single character and a hyphen are rejected.
        assertTrue(MyUtil.checkUserName("张三 Li_3"));
        assertFalse(MyUtil.checkUserName("张"));
        assertFalse(MyUtil.checkUserName("a-b"));
        // An underscore is allowed in a password; five characters and a space are rejected.
        assertTrue(MyUtil.checkPassword("abc_123"));
        assertFalse(MyUtil.checkPassword("abc12"));
        assertFalse(MyUtil.checkPassword("abc 123"));
    }

    @Test
    public void rxBusDeliversEachEventToItsTypeUntilUnsubscribed() {
        final List<Object> got = new ArrayList<>();
        Subscription exit = RxBus.getInstance().toObservable(ExitLoginEvent.class).subscribe(new Action1<ExitLoginEvent>() {
            @Override
            public void call(ExitLoginEvent e) {
                got.add(e);
            }
        });
        Subscription refresh = RxBus.getInstance().toObservable(RefreshDataEvent.class).subscribe(new Action1<RefreshDataEvent>() {
            @Override
            public void call(RefreshDataEvent e) {
                got.add(e);
            }
        });
        ExitLoginEvent event = new ExitLoginEvent(true);
        RxBus.getInstance().post(event);
        // Only the exit subscriber receives the event, and it receives the very instance posted;
        // the refresh subscriber gets nothing.
        assertEquals(1, got.size());
        assertTrue(got.get(0) == event);
        exit.unsubscribe();
        refresh.unsubscribe();
        // After both subscriptions end, one post of each type must add nothing to got.
        RxBus.getInstance().post(new ExitLoginEvent(true));
        RxBus.getInstance().post(new RefreshDataEvent(true));
        assertEquals(1, got.size());
    }
}
