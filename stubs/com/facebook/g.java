// Stand-in for the Facebook SDK's callback: a(result) success, a() cancel, a(error) error.
package com.facebook;

public interface g<T> {
    void a(T result);

    void a();

    void a(i error);
}
