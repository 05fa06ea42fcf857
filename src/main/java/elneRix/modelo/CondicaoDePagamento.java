/*
 * Looks up a payment condition by code and returns a new object with its code and description, or
 * null, warning the user when asked to.
 */
package elneRix.modelo;

import elneRix.uteis.Gerente;
import elneRix.uteis.MostrarMensagem;

import java.sql.ResultSet;

import org.eclipse.swt.widgets.Shell;

/**
 * Uma condição de pagamento; a de código 1 é à vista, as outras dizem os dias.
 */
public class CondicaoDePagamento {

	private Shell pai;

	private String codigo;

	private String descricao;

	public CondicaoDePagamento(Shell Pai) {
		this.pai = Pai;
	}

	/**
	 * @return a condição, ou null quando não há condição com esse código; mensagem diz se o usuário
	 *         é avisado
	 */
	public CondicaoDePagamento localizarCondicaoPagamento(Integer codigo, boolean mensagem) {
		try {
			ResultSet rs = Gerente.selecionaSQL("select * from condicao_pagamento where ncodigo = ?", codigo);
			if (rs.next()) {
				CondicaoDePagamento condicao = new CondicaoDePagamento(pai);
				// ncodigo is read as text here, so getCodigo returns a String even though the
				// lookup takes an Integer.
				condicao.codigo = rs.getString("ncodigo");
				condicao.descricao = rs.getString("cdescricao");
				rs.close();
				return condicao;
			}
			rs.close();
		} catch (Exception exe) {
			exe.printStackTrace();
		}
		// Covers both a missing row and a failed query, since the catch falls through to this
		// point.
		if (mensagem)
			new MostrarMensagem(pai, "Condição de pagamento não encontrada!");
		return null;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}
}
