package cn.teltevex.aflibraries.components;

/**
 * A class listed in assets/applicationlistener.xml or under ApplicationListener in
 * assets/config_appframe.xml. AFApplication creates it with its public no-arg constructor and calls
 * {@link #appCreated()} once when the application starts.
 */
public interface ApplicationRegister {
    void appCreated();
}
