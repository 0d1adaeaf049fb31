/*
 * Shows an AlertDialog that tells the user which permissions are missing and offers to open the
 * app's system details page. The varargs overload looks up each permission string's group number
 * through getPermissionType, turns that number into a bracketed group label through
 * getTrueMessage, and joins the labels into the dialog message. The resource-id overload shows
 * texts the caller supplies instead. In both dialogs the negative (left) button closes the dialog
 * and then calls startSystemPermissionActivity, while the positive (right) button only closes it.
 */
package cn.teltevex.afframework.permission;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import cn.teltevex.afframework.R;

public class PermissionDialogUtil {

    /**
     * Permission strings grouped by the label they display; getPermissionType searches these
     * arrays, so a string found in none of them gets no label. Most entries are
     * Manifest.permission constants, and the voicemail entry is a literal that matches only that
     * exact text.
     */
    private static String[] PHONE_PERMISSION = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            "com.android.voicemail.permission.ADD_VOICEMAIL",
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS
    };

    private static String[] SMS_PERMISSION = {
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS
    };

    private static String[] STORAGE_PERMISSION = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static String[] CAMERA_PERMISSION = {
            Manifest.permission.CAMERA
    };

    private static String[] CONTACTS_PERMISSION = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };

    private static String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static String[] CALENDAR_PERMISSION = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    private static String[] MICROPHONE_PERMISSION = {
            Manifest.permission.RECORD_AUDIO
    };

    private static String[] SENSORS_PERMISSION = {
            Manifest.permission.BODY_SENSORS
    };

    /**
     * Group numbers 1 to 9 link getPermissionType to getTrueMessage; they only need to be distinct
     * and to match between those two methods, and -1 stands for no group.
     */
    private static int PHONE_PERMISSION_NUM = 1;
    private static int SMS_PERMISSION_NUM = 2;
    private static int STORAGE_PERMISSION_NUM = 3;
    private static int CAMERA_PERMISSION_NUM = 4;
    private static int CONTACTS_PERMISSION_NUM = 5;
    private static int LOCATION_PERMISSION_NUM = 6;
    private static int CALENDAR_PERMISSION_NUM = 7;
    private static int MICROPHONE_PERMISSION_NUM = 8;
    private static int SENSORS_PERMISSION_NUM = 9;

    /**
     * 显示权限弹框
     */
    public static void showPermissionDialog(final Context context, int dialogTittle, int dialogMessage, int dialogLeft, int dialogRight) {
        // Title, message and button texts are all string resource ids, shown with the
        // R.style.AppCompatDialog theme; dialogLeft labels the button that leads to settings, and
        // dialogRight the one that only closes.
        new AlertDialog
                .Builder(context, R.style.AppCompatDialog)
                .setTitle(dialogTittle)
                .setMessage(dialogMessage)
                .setNegativeButton(dialogLeft, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startSystemPermissionActivity(context);
                    }
                })
                .setPositiveButton(dialogRight, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing runs beyond closing, so cancelling leaves the app's permissions
                        // as they are.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 显示权限弹框
     */
    public static void showPermissionDialog(final Context context, String... permission) {
        // The message starts with this prefix and gains one label for each recognised argument;
        // for example CAMERA then READ_CONTACTS give "该应用需要: [相机]  [通讯录] 权限。" once the suffix is
        // added.
        String message = "该应用需要:";
        // Labels are added per argument, not per group, so READ_EXTERNAL_STORAGE plus
        // WRITE_EXTERNAL_STORAGE adds " [存储] " twice, and an unrecognised string adds nothing;
        // with no arguments the message is only the prefix and the suffix.
        for (int i = 0; i < permission.length; i++) {
            int permissionType = getPermissionType(permission[i]);
            message = getTrueMessage(permissionType, message);
        }
        message = message + "权限。";
        new AlertDialog
                .Builder(context, R.style.AppCompatDialog)
                .setTitle("")
                .setMessage(message)
                .setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startSystemPermissionActivity(context);
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Appends the bracketed label for permissionType to message and returns the longer string; any
     * number outside 1 to 9, such as -1, returns message unchanged.
     */
    private static String getTrueMessage(int permissionType, String message) {
        if (permissionType == PHONE_PERMISSION_NUM) {
            message = message + " [电话] ";
        } else if (permissionType == SMS_PERMISSION_NUM) {
            message = message + " [短信] ";
        } else if (permissionType == STORAGE_PERMISSION_NUM) {
            message = message + " [存储] ";
        } else if (permissionType == CAMERA_PERMISSION_NUM) {
            message = message + " [相机] ";
        } else if (permissionType == CONTACTS_PERMISSION_NUM) {
            message = message + " [通讯录] ";
        } else if (permissionType == LOCATION_PERMISSION_NUM) {
            message = message + " [定位] ";
        } else if (permissionType == CALENDAR_PERMISSION_NUM) {
            message = message + " [日历] ";
        } else if (permissionType == MICROPHONE_PERMISSION_NUM) {
            message = message + " [麦克风] ";
        } else if (permissionType == SENSORS_PERMISSION_NUM) {
            message = message + " [身体传感器] ";
        }
        return message;
    }

    /**
     * Checks the groups in a fixed order and returns the first matching group number, or -1 when
     * the string is in no array; a null argument also gives -1, because each check calls equals on
     * the array element and not on the argument.
     */
    private static int getPermissionType(String permission) {
        if (isPhoneType(permission)) {
            return PHONE_PERMISSION_NUM;
        } else if (isSMSType(permission)) {
            return SMS_PERMISSION_NUM;
        } else if (isSTORAGEType(permission)) {
            return STORAGE_PERMISSION_NUM;
        } else if (isCAMERAType(permission)) {
            return CAMERA_PERMISSION_NUM;
        } else if (isCONTACTSType(permission)) {
            return CONTACTS_PERMISSION_NUM;
        } else if (isLOCATIONType(permission)) {
            return LOCATION_PERMISSION_NUM;
        } else if (isCALENDARType(permission)) {
            return CALENDAR_PERMISSION_NUM;
        } else if (isMICROPHONEType(permission)) {
            return MICROPHONE_PERMISSION_NUM;
        } else if (isSENSORSType(permission)) {
            return SENSORS_PERMISSION_NUM;
        } else {
            return -1;
        }
    }

    /**
     * Each isXType method scans only its own array with String.equals, so matching is exact and
     * case-sensitive, and it stops at the first hit.
     */
    private static boolean isSENSORSType(String permission) {
        for (int i = 0; i < SENSORS_PERMISSION.length; i++) {
            if (SENSORS_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isMICROPHONEType(String permission) {
        for (int i = 0; i < MICROPHONE_PERMISSION.length; i++) {
            if (MICROPHONE_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isCALENDARType(String permission) {
        for (int i = 0; i < CALENDAR_PERMISSION.length; i++) {
            if (CALENDAR_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLOCATIONType(String permission) {
        for (int i = 0; i < LOCATION_PERMISSION.length; i++) {
            if (LOCATION_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isCONTACTSType(String permission) {
        for (int i = 0; i < CONTACTS_PERMISSION.length; i++) {
            if (CONTACTS_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isCAMERAType(String permission) {
        for (int i = 0; i < CAMERA_PERMISSION.length; i++) {
            if (CAMERA_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSTORAGEType(String permission) {
        for (int i = 0; i < STORAGE_PERMISSION.length; i++) {
            if (STORAGE_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSMSType(String permission) {
        for (int i = 0; i < SMS_PERMISSION.length; i++) {
            if (SMS_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPhoneType(String permission) {
        for (int i = 0; i < PHONE_PERMISSION.length; i++) {
            if (PHONE_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 启动到app详情界面
     */
    private static void startSystemPermissionActivity(Context context) {
        Intent intent = new Intent();
        // This action opens the system's application details screen, and the package: URI set
        // below chooses which app it shows, here the caller's own package.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets startActivity work from a non-Activity context such as the application
        // context; NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back
        // stack and the recent-apps list once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
}
