/*
 * Persistence manager for periodic reports that keeps the read flag sticky: once a stored report
 * is read, saving a new copy of it keeps it read. It can also count read reports through a query
 * on the is_read column.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.baas4tmodel.AOCPeriodicReport;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AOCPeriodicReportManager extends BaseManager<AOCPeriodicReport,String> {

    protected AOCPeriodicReportManager(Class<AOCPeriodicReport> dataClass) throws SQLException {
        super(dataClass);
    }

    public static AOCPeriodicReportManager getInstance() {
        return (AOCPeriodicReportManager) BaseManager.getInstance();
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(AOCPeriodicReport data) {
        // Looks up the stored copy by report id. If that copy is already read, the incoming object
        // is set to read before saving, so a later save can never turn a read report back to
        // unread.
        AOCPeriodicReport aocPeriodicReport = queryForId(data.getReportId());
        if (aocPeriodicReport != null && aocPeriodicReport.isRead()) {
            data.setRead(aocPeriodicReport.isRead());
        }
        return super.createOrUpdate(data);
    }

    public long getReadAOCPeriodicReportMessageCount() {
        long count = 0;
        try {
            // If a SQLException occurs, the stack trace is printed and 0 is returned.
            count = queryBuilder().where().eq("is_read",true).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    public void updateReportToRead(final AOCPeriodicReport report) {
        // Setting the flag first is enough, because createOrUpdate only keeps or sets the read
        // flag and never clears it.
        report.setRead(true);
        createOrUpdate(report);
    }
}
