/*
 * Serializable list-item contract: a Boolean check flag plus id, display name and original name
 * strings.
 */
package elnolin.rest.phone.tdfwidgetmodule.listener;

import java.io.Serializable;

public interface IMultiItem extends Serializable
{
    void setCheckVal(Boolean checkVal);

    Boolean getCheckVal();

    String getItemId();

    String getItemName();

    String getOrginName();
}
