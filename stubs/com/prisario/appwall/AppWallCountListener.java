package com.prisario.appwall;

/**
 * Stand-in for the outside app-wall service: told the app wall's new item count.
 */
public interface AppWallCountListener {

    void onCountChanged(String count);
}
