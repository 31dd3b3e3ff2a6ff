// Stand-in for a Glide manager listener interface (p) under the renamed name compat.CompatHelper implements.
package com.bumptech.glide.manager;

public interface l_2 {
    void p();
}
