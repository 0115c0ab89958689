package store;

import java.util.ArrayList;
import java.util.List;

import billing.ParamsHolder;

/**
 * Billing library stand-in: the parameters of one purchase flow.
 */
public final class FlowParams
{
    public boolean hasPackageName;
    public ParamsHolder updateParams;
    public ArrayList<Object> detailsList;
    public List<ProductParams> productParamsList;
}
