/*
 * Looks up a city by code and returns a new Cidade with its name and state, or null when the row
 * is missing or the query fails.
 */
package elneRix.modelo;

import elneRix.uteis.Gerente;
import elneRix.uteis.MostrarMensagem;

import java.sql.ResultSet;

import org.eclipse.swt.widgets.Shell;

public class Cidade {

	private Shell pai;

	private String nome;

	private String uf;

	public Cidade(Shell Pai) {
		this.pai = Pai;
	}

	/**
	 * @return a cidade, ou null quando não há cidade com esse código; mensagem diz se o usuário é
	 *         avisado
	 */
	public Cidade localizarCidade(Integer codigo, boolean mensagem) {
		try {
			ResultSet rs = Gerente.selecionaSQL("select * from cidade where ncodigo = ?", codigo);
			if (rs.next()) {
				Cidade cidade = new Cidade(pai);
				cidade.nome = rs.getString("cnome");
				cidade.uf = rs.getString("cuf");
				rs.close();
				return cidade;
			}
			rs.close();
		} catch (Exception exe) {
			exe.printStackTrace();
		}
		// Reached both when no row matched and when the query threw, including when a failed query
		// returned a null ResultSet.
		if (mensagem)
			new MostrarMensagem(pai, "Cidade não encontrada!");
		return null;
	}

	public String getNome() {
		return nome;
	}

	public String getUf() {
		return uf;
	}
}
