/* Stand-in for the ConvenientBanner library: makes a Holder for each banner page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {

    H createHolder();
}
