/* Stand-in for the LitePal ORM: a chained query (order, limit) over one model's table. */
package org.litepal.crud;

import java.util.List;

public class Query {
    private String orderBy;
    private String limit;

    Query() {
    }

    public Query order(String column) {
        orderBy = column;
        return this;
    }

    public Query limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, orderBy, limit);
    }
}
