/*
 * Checks that a payment method code exists and returns a new object holding only that code, or
 * null.
 */
package elneRix.modelo;

import elneRix.uteis.Gerente;
import elneRix.uteis.MostrarMensagem;

import java.sql.ResultSet;

import org.eclipse.swt.widgets.Shell;

public class FormaPagamento {

	private Shell pai;

	private Integer codigo;

	public FormaPagamento(Shell Pai) {
		this.pai = Pai;
	}

	/**
	 * @return a forma de pagamento, ou null quando o código não é de nenhuma; mensagem diz se o
	 *         usuário é avisado
	 */
	public FormaPagamento localizarFormaPagamento(String codigo, boolean mensagem) {
		try {
			// The code arrives as text and is trimmed and parsed. Non-numeric or null text throws
			// inside the try, so it ends as not found, with the message when requested.
			ResultSet rs = Gerente.selecionaSQL("select * from forma_pagamento where ncodigo = ?", Integer.valueOf(codigo.trim()));
			if (rs.next()) {
				FormaPagamento forma = new FormaPagamento(pai);
				forma.codigo = rs.getInt("ncodigo");
				rs.close();
				return forma;
			}
			rs.close();
		} catch (Exception exe) {
			exe.printStackTrace();
		}
		if (mensagem)
			new MostrarMensagem(pai, "Forma de pagamento não encontrada!");
		return null;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
