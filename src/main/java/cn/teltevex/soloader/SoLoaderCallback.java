/*
 * Progress events SoLoaderManager reports while checking and downloading each module's libraries.
 */
package cn.teltevex.soloader;

import cn.teltevex.base.CallbackBase;

public interface SoLoaderCallback<T> extends CallbackBase<T> {

    void onStart(int fileCount);

    void onProcess(int process);

    void onChangeDes(String des);

    void onChangeComponent(int number);

}
