/*
 * Adapts a ResultSet for JasperReports, adding nothing to JRResultSetDataSource; the report reads
 * the rows as it iterates over them.
 */
package elneRix.uteis;

import java.sql.ResultSet;

import net.sf.jasperreports.engine.JRResultSetDataSource;

/**
 * Os registros de um relatório, tirados do ResultSet que os modelos devolvem: cada campo do
 * relatório lê a coluna de mesmo nome.
 */
public class SimpleDataSource extends JRResultSetDataSource {

	public SimpleDataSource(ResultSet rs) {
		super(rs);
	}
}
