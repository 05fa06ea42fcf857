/*
 * Keeps one shared JDBC connection for the whole program and runs all SQL as prepared statements,
 * with the values bound in order. Every statement calls conectar first, so the connection is
 * opened on first use and reused afterwards. Queries return scrollable, read-only result sets
 * whose statement closes when the set is closed; updates close their statement at once.
 */
package elneRix.uteis;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A conexão com o banco, aberta com os dados das configurações. Os valores vão como parâmetros (?)
 * depois do SQL.
 */
public class Gerente {

	private static Connection conexao = null;

	public static boolean conectar() {
		try {
			if (conexao == null)
				conexao = DriverManager.getConnection(ConfigSistema.getUrlBanco(), ConfigSistema.getUsuarioBanco(),
						ConfigSistema.getSenhaBanco());
			return true;
		} catch (SQLException exe) {
			exe.printStackTrace();
			return false;
		}
	}

	private static PreparedStatement preparar(String sql, Object... valores) throws SQLException {
		// The result is ignored: if connecting fails, conexao stays null and prepareStatement
		// throws, and the callers catch that.
		conectar();
		PreparedStatement ps = conexao.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		for (int i = 0; i < valores.length; i++)
			ps.setObject(i + 1, valores[i]);
		return ps;
	}

	/**
	 * @return um ResultSet que se pode percorrer nos dois sentidos, ou null se o SQL falhar
	 */
	public static ResultSet selecionaSQL(String sql, Object... valores) {
		try {
			PreparedStatement ps = preparar(sql, valores);
			ps.closeOnCompletion();
			return ps.executeQuery();
		} catch (Exception exe) {
			exe.printStackTrace();
			return null;
		}
	}

	/**
	 * @return se o comando foi executado
	 */
	public static boolean executaSQL(String sql, Object... valores) {
		try (PreparedStatement ps = preparar(sql, valores)) {
			ps.executeUpdate();
			return true;
		} catch (Exception exe) {
			exe.printStackTrace();
			return false;
		}
	}

	/**
	 * @return a primeira coluna da primeira linha como texto, ou "" se não conseguir lê-la
	 */
	public static String selecionaValor(String sql, Object... valores) {
		try {
			ResultSet rs = selecionaSQL(sql, valores);
			// With no row, next returns false and getString throws, so the result is ""; a null
			// ResultSet from a failed query ends the same way.
			rs.next();
			String valor = rs.getString(1);
			rs.close();
			return valor;
		} catch (Exception exe) {
			exe.printStackTrace();
			return "";
		}
	}

	/**
	 * @return o próximo ncodigo da tabela, ou "" se não conseguir lê-lo
	 */
	public static String mostrarProximoCodigo(String tabela) {
		return selecionaValor("select coalesce(max(ncodigo), 0) + 1 from " + tabela);
	}
}
