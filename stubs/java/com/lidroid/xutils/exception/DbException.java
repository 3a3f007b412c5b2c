// Stand-in for xUtils 2's DbException (not served by any registry).
package com.lidroid.xutils.exception;

public class DbException extends Exception {
}
