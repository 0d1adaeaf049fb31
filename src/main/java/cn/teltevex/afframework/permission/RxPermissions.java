/*
 * Singleton, built on the application context, that turns runtime permission checks into
 * observables. requestEach sorts each name as granted, revoked by policy or still to ask. Names
 * still to ask get one PublishSubject each in subjects, so a second request for a name already
 * waiting joins the first one instead of asking again. RxPermissionsActivity is started only with
 * the names that are new, and its answer comes back through onRequestPermissionsResult, which
 * removes each subject, emits one Permission and completes it.
 */
package cn.teltevex.afframework.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Runtime permissions as observables: {@code RxPermissions.getInstance(context).request(CAMERA, ...)} emits
 * whether all were granted, {@code requestEach(...)} emits one {@link Permission} per name. Permissions not yet
 * granted are asked for through {@link RxPermissionsActivity}; the results arrive on the main thread.
 */
public class RxPermissions {

    /**
     * Created by the first getInstance call; the context passed to later calls is ignored.
     */
    private static RxPermissions instance;

    private final Context context;
    /** Requests waiting for the user's answer, by permission name (main thread). */
    private final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        if (instance == null) {
            synchronized (RxPermissions.class) {
                if (instance == null) {
                    // The application context is kept so the singleton holds no screen; this is
                    // also why startActivity below needs FLAG_ACTIVITY_NEW_TASK.
                    instance = new RxPermissions(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Emits once: true when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        // toList waits until every per-name observable completes, then the map ANDs the results;
        // for example CAMERA granted and LOCATION denied give [true, false], which yields false.
        return requestEach(permissions)
                .toList()
                .map(new Func1<List<Permission>, Boolean>() {
                    @Override
                    public Boolean call(List<Permission> results) {
                        // An empty list counts as not granted rather than vacuously true.
                        if (results.isEmpty()) {
                            return false;
                        }
                        for (Permission permission : results) {
                            if (!permission.granted) {
                                return false;
                            }
                        }
                        return true;
                    }
                });
    }

    /**
     * Emits one Permission for each name, in the given order.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // Thrown at call time, not delivered through onError.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        List<Observable<Permission>> results = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            // Below API 23 isGranted is always true, so nothing is asked there.
            if (isGranted(permission)) {
                results.add(Observable.just(new Permission(permission, true)));
            } else if (isRevoked(permission)) {
                results.add(Observable.just(new Permission(permission, false)));
            } else {
                PublishSubject<Permission> subject;
                // The map is also changed in onRequestPermissionsResult. Only the first caller for
                // a name adds it to toAsk, so two requests for CAMERA before the answer start one
                // dialog and both get the same result.
                synchronized (subjects) {
                    subject = subjects.get(permission);
                    if (subject == null) {
                        subject = PublishSubject.create();
                        subjects.put(permission, subject);
                        toAsk.add(permission);
                    }
                }
                results.add(subject);
            }
        }
        // When every pending name is already waiting on an earlier dialog, no second screen is
        // started.
        if (!toAsk.isEmpty()) {
            Intent intent = new Intent(context, RxPermissionsActivity.class);
            intent.putExtra(RxPermissionsActivity.EXTRA_PERMISSIONS, toAsk.toArray(new String[toAsk.size()]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // concat subscribes to the observables one after another, so items come out in argument
        // order whatever order the answers arrive in.
        return Observable.concat(Observable.from(results));
    }

    public boolean isGranted(String permission) {
        // The short-circuit keeps checkSelfPermission, an API 23 method, from being called on
        // older systems.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean isRevoked(String permission) {
        // A permission revoked by policy is reported as denied straight away, without asking the
        // user.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getPackageManager().isPermissionRevokedByPolicy(permission, context.getPackageName());
    }

    /** Called by RxPermissionsActivity with the user's answers. */
    void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] showRationale) {
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject;
            synchronized (subjects) {
                // Removing the subject means a later request for this name asks again rather than
                // reusing the old answer.
                subject = subjects.remove(permissions[i]);
            }
            // Names with no waiting subject are skipped.
            if (subject == null) {
                continue;
            }
            // An index beyond the result arrays counts as denied, so empty arrays deny every name.
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = i < showRationale.length && showRationale[i];
            subject.onNext(new Permission(permissions[i], granted, rationale));
            // Completing the subject lets concat move on and lets toList in request finish.
            subject.onCompleted();
        }
    }
}
